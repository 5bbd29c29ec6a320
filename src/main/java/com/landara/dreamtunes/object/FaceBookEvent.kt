/*
 * Sends app events through a shared logger and writes the parameters of each event to the debug
 * log. The first-launch event is gated by a marker file in the app's files directory, so once that
 * file exists it is never sent again. Both functions are composable. Until setFaceBookEventsLogger
 * runs, the logger stays null and events are only written to the log.
 */
package com.landara.dreamtunes.`object`

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.facebook.appevents.AppEventsLogger
import java.io.File

object FaceBookEvent {
    var logger: AppEventsLogger?=null
    @Composable
    fun setFaceBookEventsLogger(context: Context){
        logger= AppEventsLogger.newLogger(context);
    }
    @Composable
    fun logEvent(eventName: String, params: Bundle):Boolean {
        val context = LocalContext.current.applicationContext
        val filesDir: File = context.filesDir //获取程序的数据目录

        val lockFile: File = File(filesDir,"facebookEventLock") // marker file so the first-launch event is logged only once
        if(eventName=="fb_mobile_first_app_launch"){
            if(!lockFile.exists()){
                lockFile.createNewFile()
                Log.d("fb_mobile_first_app_launch_event",params.toString())
                if(logger!=null){
                    logger!!.logEvent(eventName,params)
                }
            }else{
                Log.d("fb_mobile_first_app_launch_event_lock",params.toString())
            }
        }else{
            Log.d("facebookEvent",params.toString())
            if(logger!=null){
                logger!!.logEvent(eventName,params)
            }
        }
        return true
    }
}
