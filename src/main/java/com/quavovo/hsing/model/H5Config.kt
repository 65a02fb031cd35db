/*
 * Holds one H5 popup task's serializable settings, and check decides whether that task applies to
 * the current user in the given room type. It reads the UID from the application singleton,
 * matches its trailing digits against uid_tail, then requires the room's scene code.
 */
package com.quavovo.hsing.model

import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.mvvm.viewmodels.H5DialogViewModel
import java.io.Serializable
import kotlin.math.max

data class H5Config(
    /**顶部图标链接*/
    val icon: String?,
    /**每条任务的唯一标识*/
    val id: Long,
    /**标签*/
    val labels: Labels,
    /**设置弹窗的截图链接*/
    val popup_url: String,
    /**优先级数字越大优先级越高*/
    val priority: Long,
    /**触发事件*/
    val trigger_event: String? = null,
    /**设置弹窗触发的延迟*/
    val trigger_delay: Int? = 0,
    /**最后一次弹相同任务的时间*/
    var lastTime:Long?,
    /**间隔多少时间内不弹*/
    var showDay:Long? = 48,
    /**是否首次进房*/
    var first:Boolean? = true,
    /**来源类型*/
    var fromType:Int? = 0,
    /**是否删除不展示*/
    var isRemove:Boolean? = false,
    /**展示次数*/
    var showTimes:Long? = 0,
    /**展示场景（2=K歌房，3=L歌房）*/
    val scene:List<Int>?,
    /**指定UID尾号弹窗*/
    val uid_tail:List<Int>?,
    /**图片连接*/
    val image:String?,
    /**tips文案*/
    val tips:String?,
    /**打开WEBView的链接*/
    val jump_url:String?
):Serializable{
    fun check(type: H5DialogViewModel.RoomType):Boolean{
        val uid = HSingApplication.getInstance().getUid()
        // A null or empty tail list puts no UID restriction on the task.
        var tailMatches = uid_tail == null || uid_tail.isEmpty()
        // 当前用户UID以任一配置的尾号结尾时命中
        uid_tail?.forEachIndexed { _, it ->
            val tail = it.toString()
            // For example, UID 12345 with tail 45 compares substring(3, 5) = "45" and matches;
            // max(0, …) keeps the start in range when the tail is longer than the UID.
            if(tail== uid.toString().substring(max(0,uid.toString().length-tail.length), uid.toString().length)){
                tailMatches = true
            }
        }
        return if(type == H5DialogViewModel.RoomType.KROOM){
            // Elvis binds tighter than &&, so a null scene list counts as no match.
            scene?.contains(2)?:false && tailMatches
        }else if(type == H5DialogViewModel.RoomType.LROOM){
            scene?.contains(3)?:false && tailMatches
        }else{
            // Other room types check only the UID tail, not the scene.
            tailMatches
        }
    }
}
