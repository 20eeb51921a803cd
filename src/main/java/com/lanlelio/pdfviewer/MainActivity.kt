/*
 * Activity whose only work is setting R.layout.activity_main as its content.
 */
package com.lanlelio.pdfviewer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixrodor.app.R

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

}
