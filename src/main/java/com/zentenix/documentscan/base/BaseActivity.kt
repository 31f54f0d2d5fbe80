package com.zentenix.documentscan.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.zentenix.documentscan.presenter.DialogLoading
import com.zentenix.documentscan.presenter.PermissionManager

/**
 * Inflates the screen's binding and sets it as the content view in onCreate; the helpers are made
 * on first use, once the activity is attached.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB
    val documentApp: DocumentApp by lazy { DocumentApp.getInstance(this) }
    val permissionManager: PermissionManager by lazy { PermissionManager(this) }
    val dialogLoading: DialogLoading by lazy { DialogLoading(this) }

    abstract fun getViewBinding(inflater: LayoutInflater): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding(layoutInflater)
        setContentView(binding.root)
    }
}
