/*
 * Describes an upload: a type string, a map of text parameters and a list of files.
 */
package com.zalnono.net.bean

import java.io.File

class FileRequest {
    var type: String? = null
    var params: MutableMap<String, String> = mutableMapOf()
    var files: MutableList<FileModel> = mutableListOf()

    /**
     * A single file to upload, tied to its form key, a file type and the name the server saves it
     * under.
     */
    class FileModel{
        var key :String ?=  null //接口的key
        var file :File?=null //上传的文件
        var fileType :String? = null
        var fileName :String? = null //上传后服务器保存的文件名
    }
}
