/*
 * Reads a string map from the installed APK through a.q0, using the context's sourceDir as the
 * file. get returns the entry for any key. getDefault takes the "channel" entry out, wraps it with
 * the other entries in k.p.a.a.a and returns its a value. An unreadable path leaves no map, and
 * the code falls back to "popo_gw".
 */
package os.imlive.floating.util

import android.content.Context
import android.text.TextUtils
import java.io.File
import k.o.a.a.y0.a
import os.imlive.floating.FloatingApplication

class WalleUtil {
    companion object{
        fun get(key: String): String {
            return get(FloatingApplication.getInstance(), key)
        }
        fun get(context: Context = FloatingApplication.getInstance(),key: String): String {
            // Any Throwable while reading sourceDir becomes null, so a failure ends in the
            // fallback instead of propagating.
            val sourcePath = try {
                context.applicationInfo?.sourceDir
            } catch (th: Throwable) {
                null
            }


            // 从 APK 文件中读取渠道信息表
            val channelInfo: Map<String, String>? =  if (TextUtils.isEmpty(sourcePath)) {
                null
            } else {
                a.q0(File(sourcePath))
            }


            // Only null falls back: a missing map or a missing key gives "popo_gw", but an empty
            // stored value is returned as is.
            val result = channelInfo?.get(key) ?: defaultChannel()
            println("walle result $result")
            return result
        }
        fun getDefault(): String {
            // Passing "" means an unreadable APK yields "" here, not "popo_gw", since the fallback
            // covers only null.
            return getDefault("", FloatingApplication.getInstance());
        }
        fun getDefault(defaultChannel: String): String {
            return getDefault(defaultChannel,FloatingApplication.getInstance())
        }

        fun getDefault(defaultChannel: String="",context: Context = FloatingApplication.getInstance()): String {
            var defaultB: String? = defaultChannel;
            val sourcePath = try {
                context.applicationInfo?.sourceDir
            } catch (th: Throwable) {
                null
            }

            // 渠道信息：取出 "channel" 作为渠道号，其余作为附加信息
            val channelInfo: k.p.a.a.a? =  if (TextUtils.isEmpty(sourcePath)) {
                null
            } else {
                a.q0(File(sourcePath))?.let {
                    val channel = it["channel"]
                    it.remove("channel")
                    k.p.a.a.a(channel, it)
                }
            }

            // Once a map was read, channelInfo.a replaces the caller's default outright, and the
            // fixed channel applies only if that value is null.
            if (null!=channelInfo){
                defaultB=channelInfo.a;
            }

            val result = defaultB ?: defaultChannel()
            println("walle result $result")
            return result
        }


        private fun defaultChannel(): String{
            return "popo_gw"
        }
    }


}
