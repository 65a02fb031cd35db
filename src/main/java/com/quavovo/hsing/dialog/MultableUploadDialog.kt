package com.quavovo.hsing.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.hou.ev.R

/** Asks whether the upload also joins the song PK; the answer goes to the callback. */
class MultableUploadDialog(private val callback: (Boolean) -> Unit = {}) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.join_song_pk_ask)
            .setPositiveButton(R.string.confirm) { _, _ -> callback(true) }
            .setNegativeButton(R.string.cancel) { _, _ -> callback(false) }
            .create()
}
