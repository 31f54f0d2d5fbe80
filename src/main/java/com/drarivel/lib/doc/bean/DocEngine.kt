package com.drarivel.lib.doc.bean

/**
 * The engine a document is shown with. The values follow the ids internal, microsoft, xdoc and
 * google of the module's R. Only INTERNAL (read on the device) is used by the app.
 */
enum class DocEngine(val value: Int) {
    INTERNAL(0),
    MICROSOFT(1),
    XDOC(2),
    GOOGLE(3)
}
