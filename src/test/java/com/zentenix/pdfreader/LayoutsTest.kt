package com.zentenix.pdfreader

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import com.zentenix.documentscan.databinding.ActivityEditImagePdfBinding
import com.zentenix.documentscan.databinding.ActivityListImagePdfBinding
import com.zentenix.documentscan.databinding.DialogSavePdfBinding
import com.zentenix.pdfreader.databinding.ActivityIntroFullBinding
import com.zentenix.pdfreader.databinding.ActivityMainBinding
import com.zentenix.pdfreader.databinding.ActivityPdfviewBinding
import com.zentenix.pdfreader.databinding.ActivityPermissionBinding
import com.zentenix.pdfreader.databinding.DialogAppThemeBinding
import com.zentenix.pdfreader.databinding.ItemDocumentBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The first commit's binding classes inflate their layouts against the app theme and find every
 * view they look up (bind throws on a missing id or a view of the wrong class).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsTest {

    private val inflater: LayoutInflater
        get() = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_PdfReader))

    @Test
    fun homeScreenBindsWithTabsListAndToolCards() {
        val binding = ActivityMainBinding.inflate(inflater)
        assertEquals(View.VISIBLE, binding.navHostFragmentActivityMain.visibility)
        assertEquals(View.GONE, binding.toolsLayout.visibility)
        assertEquals("Merge PDF", binding.mergeLabel.text.toString())
    }

    @Test
    fun pdfViewerBindsWithItsToolbars() {
        val binding = ActivityPdfviewBinding.inflate(inflater)
        assertEquals(View.VISIBLE, binding.mainTool.visibility)
        assertEquals(View.GONE, binding.editTool.visibility)
        assertEquals(View.GONE, binding.signLayout.visibility)
    }

    @Test
    fun startScreensBind() {
        assertNotNull(ActivityPermissionBinding.inflate(inflater).btnAccept)
        assertNotNull(ActivityIntroFullBinding.inflate(inflater).dotIndicator)
    }

    @Test
    fun listItemAndThemeDialogBind() {
        assertEquals(View.VISIBLE, ItemDocumentBinding.inflate(inflater).documentFileName.visibility)
        assertEquals("Dark", DialogAppThemeBinding.inflate(inflater).dark.text.toString())
    }

    @Test
    fun scanScreensBindWithTheSaveOptions() {
        val save = DialogSavePdfBinding.inflate(inflater)
        assertEquals(2, save.groupOrientation.childCount)
        assertEquals(3, save.groupSize.childCount)
        assertEquals(3, save.groupCompression.childCount)
        assertEquals(View.VISIBLE, ActivityListImagePdfBinding.inflate(inflater).viewListImagePdf.visibility)
        val edit = ActivityEditImagePdfBinding.inflate(inflater)
        assertEquals(View.GONE, edit.cropImage.visibility)
        assertEquals(View.VISIBLE, edit.viewImage.visibility)
    }
}
