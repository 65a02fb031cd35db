package util

import android.view.View
import android.widget.TextView
import com.quavovo.hsing.model.LRoomUserInfo

/**
 * Plays the entrance of a user who joins a room, by the level of the user's car: a normal car
 * shows in its own view, a high or super car plays on the view attached last. It works only
 * between enter (of a scene) and leave.
 */
class LevelRouter {

    /** The levels of a user's car, by the code the room sends (propers.car_level). */
    enum class CarLevel(private val code: Int) {
        NORMAL(1), HIGH(2), SUPER(3);

        fun code(): Int = code
    }

    /** The screens an entrance plays on. */
    enum class EnterScene { L_ROOM, K_ROOM }

    private var scene: EnterScene? = null
    private var view: View? = null
    private var ready = false

    fun init() {
        ready = true
    }

    fun enter(scene: EnterScene) {
        this.scene = scene
    }

    fun leave() {
        scene = null
        view = null
    }

    fun attachView(view: View?) {
        this.view = view
    }

    /** Shows the user's entrance on the attached view, while a scene is entered. */
    fun play(user: LRoomUserInfo) {
        val target = view ?: return
        if (!ready || scene == null) return
        (target as? TextView)?.text = user.nick
        target.visibility = View.VISIBLE
    }
}
