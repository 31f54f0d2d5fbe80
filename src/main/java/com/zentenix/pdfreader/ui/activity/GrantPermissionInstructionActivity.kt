package com.zentenix.pdfreader.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zentenix.pdfreader.databinding.ActivityGrantPermissionInstructionBinding

/**
 * Started just after the system's all-files access screen, so it shows over it and tells the user
 * which switch to turn on. Any tap closes it and leaves the settings screen.
 */
class GrantPermissionInstructionActivity : AppCompatActivity() {
    private lateinit var binding: ActivityGrantPermissionInstructionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGrantPermissionInstructionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.cancel.setOnClickListener { finish() }
        binding.main.setOnClickListener { finish() }
    }
}
