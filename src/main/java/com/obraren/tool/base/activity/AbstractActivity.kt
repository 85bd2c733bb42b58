package com.obraren.tool.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding

/**
 * A screen shown through its view binding: it inflates the binding, shows its root, then sets up its views and
 * then its data.
 */
abstract class AbstractActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getBinding(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    abstract fun initData()

    abstract fun initView()

    abstract fun getBinding(inflater: LayoutInflater): VB

    fun <VM : ViewModel> vm(owner: ViewModelStoreOwner, clazz: Class<VM>): VM = ViewModelProvider(owner).get(clazz)
}
