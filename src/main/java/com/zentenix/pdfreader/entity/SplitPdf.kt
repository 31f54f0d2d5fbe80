/*
 * Names one output of a split and lists the page indexes it takes.
 */
package com.zentenix.pdfreader.entity

class SplitPdf(
    var name: String,
    val pageIndex: List<Int>
)
