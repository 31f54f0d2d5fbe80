package com.github.talnotra.pdfviewer.editor

/** Told by a [DrawingView] when strokes are added or removed and when a stroke starts or ends. */
interface BrushViewChangeListener {
    fun onViewAdd(drawingView: DrawingView)
    fun onViewRemoved(drawingView: DrawingView)
    fun onStartDrawing()
    fun onStopDrawing()
}
