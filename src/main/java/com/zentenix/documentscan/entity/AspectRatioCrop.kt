/*
 * Enumerates seven crop ratio choices: free, original, and five fixed ratios.
 */
package com.zentenix.documentscan.entity

enum class AspectRatioCrop {
    FREE,
    ORIGINAL,
    AS_1_1,
    AS_3_4,
    AS_9_16,
    AS_4_3,
    AS_16_9
}
