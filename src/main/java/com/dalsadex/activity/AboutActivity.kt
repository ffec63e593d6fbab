/*
 * Shows the About layout as content after the base setup, with an up arrow when an action bar
 * exists.
 */
package com.dalsadex.activity

import android.os.Bundle
import com.dalsadex.ui.databinding.AboutBinding

class AboutActivity : BaseActivity() {

    private lateinit var binding: AboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
