/*
 * Contract for checking versions, with listener callbacks for a new version or none, update-type
 * string constants and one shared instance.
 */
package com.obvario.quanwu.app.utils

import com.obvario.quanwu.db.bean.VersionInfo

abstract class UpdateModel {

    abstract fun checkVersion(listener: VersionListener)

    abstract fun countPopTimes(md5: String)

    interface VersionListener {
        //有新版本
        fun onNewVersion(version: VersionInfo)

        //无新版本
        fun onNoVersionFound()
    }



    companion object {
        const val UPDATE_TYPE_OPTION = "option"
        const val UPDATE_TYPE_FORCE = "force"
        const val UPDATE_TYPE_MANUAL = "manual"
        /**
         * Created once, on first access and under a lock, as an UpdateModelImpl.
         */
        val updateModel: UpdateModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            UpdateModelImpl()
        }
    }
}
