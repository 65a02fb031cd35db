package viewmodels

import androidx.lifecycle.ViewModel
import com.quavovo.hsing.HSingApplication

/** The signed-in user, as the live room's dialogs see it. */
class UserViewModel : ViewModel() {

    fun getMyUid(): Int = HSingApplication.getInstance().getMyUid()
}
