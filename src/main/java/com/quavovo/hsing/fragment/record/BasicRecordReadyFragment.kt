package com.quavovo.hsing.fragment.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FragmentBasicRecordReadyBinding
import com.hou.ev.R

/**
 * The ready page of a recording mode: inflates fragment_basic_record_ready; each mode shows or
 * hides its chorus tips and mark and stamps its singType into the arguments.
 */
abstract class BasicRecordReadyFragment : Fragment() {

    lateinit var mBinding: FragmentBasicRecordReadyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentBasicRecordReadyBinding(null, inflater.inflate(R.layout.fragment_basic_record_ready, container, false))
        return mBinding.root
    }
}
