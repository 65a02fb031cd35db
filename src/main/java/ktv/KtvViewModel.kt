package ktv

import androidx.lifecycle.ViewModel

/** The karaoke tab's screen state, shared by its game center layer. */
class KtvViewModel : ViewModel()
