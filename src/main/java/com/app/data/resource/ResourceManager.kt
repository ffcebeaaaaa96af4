package com.app.data.resource

import com.zalnono.common.BaseApplication
import java.io.File

/** The shop's downloaded scene and doll resources: files under the app's files dir, by id; null when not there. */
object ResourceManager {
    private fun find(kind: String, id: String?): File? =
        id?.let { File(BaseApplication.instance.filesDir, "resources/$kind/$it") }?.takeIf { it.exists() }

    fun getSceneResource(sceneId: String?): File? = find("scene", sceneId)

    fun getModelResource(modelId: String?): File? = find("model", modelId)
}
