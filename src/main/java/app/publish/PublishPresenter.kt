/*
 * Runs the note-publishing screen. It reads the chosen media, goods, content, topic and note id
 * from the launching intent, then compresses and uploads each image or video through
 * PublishViewModel. Each upload is tracked in uploadResults, keyed by the local file actually
 * sent, while compressedPaths links each original path to that file. Upload, delete, publish and
 * auth results come back as LiveData observed on the activity, and the handlers forward them to
 * PublishView. publishNote creates publishReq. Until then the upload handlers only record results,
 * and after it they submit the note once every tracked upload has a URL.
 */
package app.publish

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.common.BuriedPointTracker
import app.common2.AppCacheUtil
import app.common2.FileUtils
import app.common2.KvStore
import app.common2.SessionStore
import app.common2.ToastUtils
import app.core.common.util.UriUtils
import app.common.util.CommonUtil
import app.http.util.HttpLogger
import app.http.util.JsonUtils
import com.zalnono.common.bean.GoodsBean
import com.zalnono.common.bean.PathItem
import com.zalnono.common.bean.PublishSuccessEvent
import com.zalnono.publish.PublishViewModel
import com.zalnono.publish.R
import com.zalnono.publish.entity.HuaTiBean
import com.zalnono.publish.entity.req.PublishReq
import com.zalnono.publish.entity.resp.BaseResp
import com.zalnono.publish.entity.resp.PublishResp
import com.zalnono.publish.entity.resp.UploadResp
import com.zalnono.publish.entity.resp.UploadVideoResp
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import org.json.JSONObject

class PublishPresenter
{


    // Set from the type of the first chosen item in publishNote, then copied into the request and
    // into the publish report.
    var ugcType: Int = 0

    private var retryCount = 0

    // Stays null until publishNote runs. The upload handlers treat a non-null value as the signal
    // that the user has pressed publish, and submitNote and reportGoodsInfo dereference it with
    // !!.
    var publishReq: PublishReq? = null

    // Caches a successful auth check so later checkAuth calls answer from memory instead of
    // querying again.
    private var authorized = false

    lateinit var activity: FragmentActivity

    var view: PublishView


    // Lazy because the provider needs activity. The constructor assigns activity before
    // observeViewModel first touches this, and the ViewModel is scoped to that activity.
    private val viewModel: PublishViewModel by lazy {
        ViewModelProvider(activity)[PublishViewModel::class.java]
    }

     constructor(activity: FragmentActivity, view: PublishView)
    {
        // Property initializers such as compressedPaths have already run by now, but the lazy
        // intent-backed lists are first read further down, which needs activity to be set.
        this.activity = activity
        this.view = view

        observeViewModel()

        // 解析话题
        try {
            // Topic arrives as JSON in the intent. A missing extra parses an empty string, and any
            // parse exception is swallowed, leaving topic null so the pending topic in
            // SessionStore is tried next.
            topic = JsonUtils.fromJsonString(activity.intent.getStringExtra("ugc_ht") ?: "", HuaTiBean::class.java)
        } catch (ignored: Exception) {
        }
        if (topic == null) {
            try {
                topic = JsonUtils.fromJsonString(SessionStore.getPendingTopic() ?: "", HuaTiBean::class.java)
            } catch (ignored: Exception) {
            }
        }
        // Snapshot of the starting topic, which hasChanges compares against after the user edits
        // the topic.
        originalTopic = topic

        // Copies the starting media and goods into separate lists, so hasChanges can compare them
        // with the live choosePathItems and chooseGoods lists.
        for (chooseItem in choosePathItems) {
            pathItems!!.add(chooseItem)
        }

        for (chooseItem in chooseGoods) {
            goodsList!!.add(chooseItem)
        }
    }


    // Observers are bound to the activity lifecycle. They are registered once from the
    // constructor, and each result type is routed to exactly one handler.
    private fun observeViewModel() {

        viewModel.uploadImageResult().observe(activity) { uploadImageResult ->
            handleUploadImageResult(uploadImageResult)
        }

        viewModel.deleteImageResult().observe(activity) { filePaths ->
            handleDeleteUploadImageResult(filePaths)
        }

        viewModel.uploadVideoResult().observe(activity) { uploadVideoResult ->
            handleUploadVideoResult(uploadVideoResult)
        }

        viewModel.publishResult().observe(activity) { publishResult ->
            handlePublishResult(publishResult)
        }

        viewModel.authResult().observe(activity) { authResult ->
            handleAuthResult(authResult)
        }
    }


    // Maps an original file's absolute path to the file that was uploaded for it: the compressed
    // image, the compressed video, or the original video after a failed compression.
    private val compressedPaths: MutableMap<String, String>  = mutableMapOf() // 原文件路径 -> 压缩后文件路径
    // Maps an uploaded file's path to its latest result. A plain BaseResp() placeholder marks an
    // upload in flight. Because it is neither UploadResp nor UploadVideoResp, every publish check
    // treats it as unfinished.
    private val uploadResults: MutableMap<String, BaseResp> = mutableMapOf() // 与本地文件绑定的上传结果


    // Media chosen before this screen opened, or an empty list when the extra is absent. This list
    // is the one the rest of the class reads and changes.
    private val choosePathItemsLazy = lazy {
        activity.intent.getParcelableArrayListExtra<PathItem>("choose_img_item") ?: mutableListOf()
    }

    val choosePathItems: MutableList<PathItem> by choosePathItemsLazy

    private val chooseGoodsLazy = lazy {
        activity.intent.getParcelableArrayListExtra<GoodsBean>("sign_goods_list") ?: mutableListOf()
    }

    val chooseGoods: MutableList<GoodsBean> by chooseGoodsLazy

    private val contentLazy =
        lazy {
            activity.intent.getStringExtra("ugc_content") ?: ""
        }

    val content: String by contentLazy


    private val ugcIdLazy =
        lazy {
            activity.intent.getStringExtra("ugcId")
        }

    val ugcId: String? by ugcIdLazy

    private val orderNoLazy =
        lazy {
            activity.intent.getStringExtra("orderNo")
        }

    val orderNo: String? by orderNoLazy


    var topic : HuaTiBean? = null

    var originalTopic : HuaTiBean? = null

    var goodsList: MutableList<GoodsBean>? = mutableListOf()

    var pathItems: MutableList<PathItem>? = mutableListOf()


    // Keeps authorized in step with the last server answer, so a failed check forces a new query
    // on the next checkAuth.
    private fun handleAuthResult(authResult: BaseResp) {
        if (authResult.isSuccess) {
            authorized = true
            view.onAuthSuccess()
        } else {
            authorized = false
            view.onAuthFail()
        }
    }
    private fun handleDeleteUploadImageResult(filePaths: List<String>) {
        view.onDeleteImageResult(filePaths)
    }

    /**
     * 处理发布结果
     * @param publishResult 发布结果响应
     */
    private fun handlePublishResult(publishResult: PublishResp) {
        view.hideLoading()
        if (publishResult.isSuccess) {
            ToastUtils.showToast("笔记发布成功!")
            reportGoodsInfo()
            // On success, drops the saved draft under this key and broadcasts PublishSuccessEvent
            // before reporting and closing.
            KvStore.remove("pub_save_bean")
            org.greenrobot.eventbus.EventBus.getDefault().post(PublishSuccessEvent())
            // 发布埋点
            val ugcId = publishResult.ugcId
            if (ugcId != null) {
                // publishReq was set by publishNote before any publish or edit call could produce
                // this result.
                reportPublish(publishReq!!, ugcId)
            }

            // When goods were attached, the first good's evaType is returned to the caller with
            // result code 100 before the activity finishes.
            if (chooseGoods.size>0)
            {
                val evaType = chooseGoods[0].evaType
                val intent = Intent()
                intent.putExtra("evaType", evaType)
                activity.setResult(100,intent)
            }
            activity.finish()
        } else {
            ToastUtils.showToast(publishResult.errorMsg)
        }


    }



    /**
     * 组装发布请求并提交笔记
     */
    private fun submitNote() {
        // Fills publishReq from the current state, on the assumption that publishNote has just
        // created it with the content.
        var topicId: String? = null
        // Topic fields are set only for a non-empty topic id, and huatiType only once topicId is
        // non-empty.
        if (!TextUtils.isEmpty(topic?.id)) {
            topicId = topic?.id ?: ""
            publishReq!!.topicId = topicId
            if (!publishReq!!.topicId.isNullOrEmpty()) publishReq!!.huatiType = topic?.type
        }

        if (!TextUtils.isEmpty(orderNo)) {
            publishReq!!.orderNo = orderNo
        }

        publishReq!!.ugcType = ugcType

        // 赋值商品数据
        for (goods in chooseGoods) {
            publishReq!!.ugcGoods.add(goods.buildUgcGoods())
        }

        // Items that already carry a serviceUrl are added as they are. A type 2 item sets the
        // video URL, its duration as stored, and its cover image; any other type is an image.
        for (item in choosePathItems) {
            if (TextUtils.isEmpty(item.serviceUrl)) continue
            if (item.type == 2) {
                // 视频
                publishReq!!.video = item.serviceUrl
                publishReq!!.videoTime = (item.duration).toInt()
                publishReq!!.images.add(item.serivceImageUrl)
            } else {
                val split = item.serviceUrl.split("?")
                if (split.size == 2) {
                    publishReq!!.images.add(split[0])// 去掉地址中的参数部分
                } else {
                    publishReq!!.images.add(item.serviceUrl)
                }

            }
        }

        // Adds media uploaded from this screen. Placeholders and any other BaseResp subtype match
        // neither branch and add nothing.
        for (entry in uploadResults.entries) {
            val uploadResult: BaseResp = entry.value
            if (uploadResult is UploadVideoResp) {
                publishReq!!.images.add(uploadResult.thumb ?: "")
                publishReq!!.video = uploadResult.url ?: ""
                // The duration comes from the first chosen item and is divided by 1000. For
                // example, 800 gives 0, which is raised to 1, and 65000 gives 65.
                if ((choosePathItems[0].duration / 1000).toInt() == 0) {
                    publishReq!!.videoTime = 1
                } else {
                    publishReq!!.videoTime = (choosePathItems[0].duration / 1000).toInt()
                }

            } else if (uploadResult is UploadResp) {
                // Image results without a URL are skipped.
                if (!TextUtils.isEmpty(uploadResult.url)) {
                    publishReq!!.images.add(uploadResult.url!!)
                }

            }
        }

        // With no ugcId from the intent this creates a note. Otherwise it sends the same request
        // with its id set to ugcId through editNote.
        if (TextUtils.isEmpty(ugcId)) {
            viewModel.publish(publishReq!!)
        } else {
            publishReq!!.id = ugcId
            viewModel.editNote(publishReq!!)
        }
    }

    // Builds a flat JSON object with one set of keys per good, numbered from 1, such as
    // product_1_price and product_2_brand. Only type "1" and "4" goods get a source key.
    private fun reportGoodsInfo() {
        val obj = JSONObject()
        obj.put("pubslishnote_note_type", ugcType)
        obj.put("is_title", true)
        obj.put("topic_ids", publishReq!!.topicId)
        obj.put("writer_id", KvStore.getString("userId"))
        obj.put("product_num", publishReq!!.ugcGoods.size)
        for ((index, goods) in publishReq!!.ugcGoods.withIndex()) {
            val idx = index + 1
            if (goods.type == "1") {
                obj.put("product_${idx}_source", "taobao")
            } else if (goods.type == "4") {
                obj.put("product_${idx}_source", "wis")
            }
            obj.put("product_${idx}_price", goods.price)
            obj.put("product_${idx}_brand", goods.brandName)
            obj.put("product_${idx}_star", goods.evaluate)
        }
    }

    // Returns the local paths of the chosen items, skipping items with an empty path, such as
    // those that only have a server URL.
    fun getLocalPaths(): List<String> {
        val localImagePath = mutableListOf<String>()
        for (item in choosePathItems) {
            if (!TextUtils.isEmpty(item.path)) localImagePath.add(item.path)
        }
        return localImagePath
    }

    // Reports success from the cache, or queries the server, in which case handleAuthResult
    // answers the view later.
    fun checkAuth() {
        if (authorized) {
            view.onAuthSuccess()
        } else {
            viewModel.queryAuth()
        }
    }


    /**
     * 发布笔记：未上传成功的文件先处理，全部上传成功后提交
     */
    fun publishNote(content:String) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastRes(R.string.publish_content_notice)
            return
        }

        // A new request on every attempt keeps images and goods from an earlier failed attempt out
        // of it.
        publishReq = PublishReq()
        publishReq!!.content = content
        view.showLoading("发布中")
        // With no media, the note is submitted at once.
        if (choosePathItems.isEmpty()) {
            // 没有选择图片/视频，直接提交
            submitNote()
        } else {
            retryCount = 0
            ugcType = choosePathItems[0].type
            // Keeps the entries not yet done, where done means a successful UploadResp or
            // UploadVideoResp with a URL. When uploadResults is empty, for example when every item
            // already has a server URL, nothing is kept and the note is submitted immediately.
            val filteredMap  = uploadResults.filter { !(it.value.isSuccess && ((it.value is UploadResp && !(it.value as UploadResp).url.isNullOrEmpty()) || (it.value is UploadVideoResp && !(it.value as UploadVideoResp).url.isNullOrEmpty()))) }
            if (filteredMap.isEmpty()) {
                // 全部上传成功，直接发布
                submitNote()
            }else{
                // 找出已达到重试上限的上传失败文件
                val failedUploads = filteredMap.filter { (it.value is UploadResp && !(it.value as UploadResp).isSuccess && (it.value as UploadResp).uploadCount >= 3) || (it.value is UploadVideoResp && !(it.value as UploadVideoResp).isSuccess && (it.value as UploadVideoResp).uploadCount >= 3) }
                if (failedUploads.isNotEmpty()) {
                    // 重置上传次数并重新上传失败的文件
                    failedUploads.forEach { (_, baseResp) ->
                        if (baseResp is UploadResp) {
                            baseResp.uploadCount = 1
                            uploadImageFile(baseResp.originPath)
                        } else if (baseResp is UploadVideoResp) {
                            baseResp.uploadCount = 1
                            uploadVideoFile(baseResp.originPath)
                        }
                    }
                }
            }
        }
    }



    /**
     * 创建输出文件
     * @param inputPath 输入文件路径
     * @return 输出文件，如果创建失败则为null
     */
    private fun createOutputFile(inputPath: String?): File? {
        var outputFile: File? = null
        inputPath?.let {
            val inputFile = File(inputPath)
            val outputFileName = "${System.currentTimeMillis()}_${inputFile.name}"
            val directory: String = Environment.DIRECTORY_MOVIES
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                //小于安卓11的,用以前的方法
                // 获取下载目录下的文件
                val documentsDir: String? =
                    CommonUtil.application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path
                outputFile = File(documentsDir, outputFileName)
                // Clears a leftover file with the same name so createNewFile starts from an empty
                // one. An IOException is only printed, and the File is returned anyway.
                if (outputFile!!.exists()) {
                    outputFile!!.delete()
                }
                try {
                    outputFile!!.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                //大于等于安卓11的,用ContentValues
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DISPLAY_NAME, outputFileName) // 文件名称
                values.put(MediaStore.Images.Media.MIME_TYPE, "video/mp4") // 文件类型
                values.put(MediaStore.Images.Media.RELATIVE_PATH, directory) // 保存相对路径
                // IS_PENDING keeps the new entry hidden from other apps while its bytes are still
                // being written.
                values.put(MediaStore.Images.Media.IS_PENDING, 1)
                val external = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                val resolver: ContentResolver = CommonUtil.application.getContentResolver()
                // 使用insert方法将内容值插入内容提供者并获取新的uri
                val insert = resolver.insert(external, values)
                insert?.let {
                    val descriptor =
                        CommonUtil.application.getContentResolver().openFileDescriptor(insert, "rw")
                    descriptor?.use {
                        // 写文件
                        FileOutputStream(descriptor.fileDescriptor).use { fos ->
                            FileInputStream(File(inputPath)).use { fis ->
                                val b = ByteArray(4096)
                                var len: Int
                                // Copies the input in 4096-byte chunks until read returns -1, or 0
                                // for an empty file.
                                while ((fis.read(b).also { len = it }) > 0) {
                                    fos.write(b, 0, len)
                                }
                            }
                        }
                    }
                    // Clearing first means the update only flips IS_PENDING back to 0 and leaves
                    // the other columns as inserted.
                    values.clear()
                    values.put(MediaStore.Images.Media.IS_PENDING, 0)
                    resolver.update(insert, values, null, null)
                    // 将插入结果的 uri 转为文件路径
                    val outputPath = FileUtils.getFilePath(CommonUtil.application, insert)
                    outputFile = File(outputPath)
                }
            }
        }
        return outputFile
    }




    /**
     * 上传视频文件
     * @param originalVideoPath 文件路径
     */
    private fun uploadVideoFile(originalVideoPath: String?){
        // An empty or null path is ignored without any result, so no handler runs for it.
        if (!TextUtils.isEmpty(originalVideoPath)) {
            //文件路径
            viewModel.uploadVideo(File(originalVideoPath))
        }
    }

    // Records the video result under the uploaded file's path and retries failures. A placeholder
    // BaseResp is not an UploadVideoResp, so the first failure replaces it and keeps the
    // response's own uploadCount. Later failures add 1 to the stored count, and retries stop once
    // it reaches 3.
    private fun handleUploadVideoResult(uploadResult: UploadVideoResp) {
        if (uploadResult.isSuccess) {
            uploadResults[uploadResult.originPath] = uploadResult
        } else {
            var oldUploadVideoResp = uploadResults[uploadResult.originPath] as? UploadVideoResp
            if (oldUploadVideoResp == null) {
                uploadResults[uploadResult.originPath] = uploadResult
                oldUploadVideoResp = uploadResult
            } else {
                oldUploadVideoResp.isSuccess = false
                oldUploadVideoResp.uploadCount = oldUploadVideoResp.uploadCount + 1
                uploadResults[uploadResult.originPath] = oldUploadVideoResp
            }
            if (oldUploadVideoResp.uploadCount < 3) {
                uploadVideoFile(uploadResult.originPath)
            }
        }

        // Only a successful video result can lead to submission. Its completeness check counts
        // only video entries as done, so any tracked image entry keeps the note waiting.
        if (uploadResult.isSuccess) {

            if (publishReq != null) {
                val filteredMap  = uploadResults.filter { !(it.value.isSuccess && it.value is UploadVideoResp && !(it.value as UploadVideoResp).url.isNullOrEmpty()) }
                if (filteredMap.isEmpty()) {
                    // 全部上传成功，直接发布
                    submitNote()
                }else{
                    val failedUploads = filteredMap.filter { (it.value is UploadResp && !(it.value as UploadResp).isSuccess && (it.value as UploadResp).uploadCount >= 3) || (it.value is UploadVideoResp && !(it.value as UploadVideoResp).isSuccess && (it.value as UploadVideoResp).uploadCount >= 3) }
                    if (failedUploads.isNotEmpty()) {
                        // The failure toast appears only when exactly one entry has run out of
                        // retries, but loading is hidden whenever any has.
                        if (failedUploads.values.size == 1) {
                            ToastUtils.showToast("发布笔记失败，请稍后重试")
                        }
                        view.hideLoading()
                    }
                }
            }
        } else {
            // Every failed video result hides loading and shows the failure toast, including
            // failures that are about to be retried.
            view.hideLoading()
            ToastUtils.showToast("发布笔记失败，请稍后重试")
            return
        }
    }

    // Resolves the content URI to a path, prepares output files and runs VideoCompressor on a
    // GlobalScope coroutine. The compressed result, or the original video if compression fails, is
    // then uploaded, and the listener keeps compressedPaths and uploadResults in step.
    fun compressVideo(originPath: String) {
        val uri = Uri.parse(originPath)
        var outputDesFile: File? = null
        GlobalScope.launch {
            // The async call is awaited at once, so the path is resolved before any output file is
            // created.
            val inputPath = async { FileUtils.getFilePath(activity, uri) }.await()
            Log.d(TAG, "压缩图片的本地地址 ： $inputPath")
            val outputFile: File? = createOutputFile(inputPath)
            outputDesFile = createOutputFile(inputPath)
            // Points first at `outputFile`; `onSuccess` repoints it to `outputDesFile` and
            // `onFailure` to the original video, which is then the file that gets uploaded.
            val outputAbsolutePath = outputFile!!.absolutePath
            // Writes to compressedPaths are switched to the main thread, where the LiveData result
            // handlers also read the map.
            withContext(Dispatchers.Main) { compressedPaths[inputPath] = outputAbsolutePath }
            VideoCompressor.start(
                activity,
                uri,
                null,
                outputFile.path,
                outputDesFile?.path,
                object : CompressionListener {
                    override fun onCancelled() {
                        view.hideLoading()
                        ToastUtils.showToast("上传视频取消")
                    }

                    override fun onStart() {
                        Log.d(TAG, "开始压缩，原先 大小: ${FileUtils.formatFileSize(File(inputPath).length())}")
                        outputDesFile?.let {
                            Log.d(TAG, "开始压缩 出来的地址 ---> ${it.absolutePath}")

                            // The placeholder goes in when compression starts, so a publishNote
                            // during compression sees an unfinished entry and waits.
                            if (uploadResults[it.absolutePath] == null) {
                                uploadResults[it.absolutePath] = BaseResp()
                            }
                        }
                    }

                    override fun onSuccess() {
                        val compressFileLength = if (outputDesFile != null) outputDesFile!!.length() else outputFile.length()
                        Log.d(TAG, "目前压缩之后的大小 ：${FileUtils.formatFileSize(compressFileLength)}")
                        outputDesFile?.let {
                            // After success the original path points at the compressed file, which
                            // is what removeUploadedFile and uploadFiles later look up.
                            compressedPaths[inputPath] = it.absolutePath
                            viewModel.uploadVideo(it)
                        }
                    }

                    override fun onFailure(failureMessage: String) {
                        view.hideLoading()
                        Log.d(TAG, "压缩视频失败: $failureMessage")

                        // A failed compression uploads the original video instead of
                        // `outputDesFile` (empty below Android 11) and moves the placeholder to
                        // it, so publishing waits for that upload.
                        outputDesFile?.let {
                            uploadResults.remove(it.absolutePath)
                        }
                        val originFile = File(inputPath)
                        compressedPaths[inputPath] = originFile.absolutePath
                        if (uploadResults[originFile.absolutePath] == null) {
                            uploadResults[originFile.absolutePath] = BaseResp()
                        }
                        viewModel.uploadVideo(originFile)
                    }

                    override fun onProgress(percent: Float) {
                        // Logs only when the integer part is a multiple of 5. For example, 15.7
                        // gives 15 and is logged, while 12.3 gives 12 and is not.
                        if (percent <= 100f && percent.toInt() % 5 == 0) {
                            Log.d(TAG, "上传视频的进程 : $percent")
                        }
                    }
                },
                Configuration(VideoQuality.VERY_HIGH, null, false, null, false))
        }
    }


    // Syncs uploads with the current selection. Each path is resolved to its uploaded file through
    // compressedPaths, or to null if it was never compressed.
    fun uploadFiles(pathList: List<String>) {

        Log.d(TAG, "uploadFiles: ${pathList}")

        val fileAbsolutePathList = pathList.map { strPath ->
            val file = File(UriUtils.getRealPath(activity, Uri.parse(strPath)))
            compressedPaths[file.absolutePath]
        }.toMutableList()

        Log.d(TAG, "fileAbsolutePathList: ${fileAbsolutePathList}")

        // Any tracked upload whose file is no longer selected is found by reverse lookup in
        // compressedPaths and deleted from the server.
        val filterMap = uploadResults.filterKeys { it !in fileAbsolutePathList }

        Log.d(TAG, "filterMap: ${filterMap}")
        HttpLogger.logDebug(filterMap.toString())
        filterMap.forEach { item ->
            val originPath = compressedPaths.entries.firstOrNull { it.value == item.key }?.key
            if (originPath != null) removeUploadedFile(originPath)
        }

        // Every selected path is passed on, and compressAndUploadImage skips those already
        // tracked.
        pathList.forEach { ugcPicIdItem ->
            compressAndUploadImage(ugcPicIdItem)
        }
    }

    // Takes an original path. Only a finished image or video result with a URL asks the server to
    // delete it and drops the entry. Placeholders and failures without a URL stay tracked, and the
    // compressedPaths entry is kept either way.
    fun removeUploadedFile(filePathUrl: String) {
        val uploadFilePath = compressedPaths[filePathUrl]
        Log.d(TAG, "图片的压缩路径 或者 原视频的路径 $uploadFilePath")
        Log.d(TAG, "本地保存的文件: $uploadResults")
        if (!TextUtils.isEmpty(uploadFilePath)) {
            if (uploadResults[uploadFilePath!!] is UploadResp) {
                val uploadResp = uploadResults[uploadFilePath] as UploadResp?
                if (!TextUtils.isEmpty(uploadResp!!.url)) {
                    Log.d(TAG, "deleteUploadFileUrl: " + uploadResp.url)
                    viewModel.deleteUploadFile(uploadResp.url!!)
                    uploadResults.remove(uploadFilePath)
                }
            } else if (uploadResults[uploadFilePath] is UploadVideoResp) {
                val uploadVideoResp = uploadResults[uploadFilePath] as UploadVideoResp?
                if (!TextUtils.isEmpty(uploadVideoResp!!.url)) {
                    Log.d(TAG, "deleteUploadFileUrl: ${uploadVideoResp.url}")
                    viewModel.deleteUploadFile(uploadVideoResp.url!!)
                    uploadResults.remove(uploadFilePath)
                }
            }
        }
    }


    fun deleteFile(fileUrl: String) {
        if (!TextUtils.isEmpty(fileUrl)) {

            // Resolves the content URI to a real path, because compressedPaths is keyed by
            // absolute filesystem paths.
            val file = File(UriUtils.getRealPath(activity, Uri.parse(fileUrl)))
            Log.d(TAG, "删除逻辑 ${file.absolutePath}")
            removeUploadedFile(file.absolutePath)
        }

    }

    /**
     * 压缩并上传图片文件
     * @param originImagePath 图片路径
     */
    private fun compressAndUploadImage(originImagePath: String) {

        val filePath = UriUtils.getRealPath(activity, Uri.parse(originImagePath))
        val originImageSource = File(filePath)
        // Reuses the compressed file recorded for this original, or compresses it now, so repeated
        // calls do not compress again.
        val compressedSource  = if (compressedPaths[originImageSource.absolutePath] != null) File(
            compressedPaths[originImageSource.absolutePath]!!
        ) else  AppCacheUtil.compressImage(activity, originImageSource)

        // Uploads only when the compressed file has no entry yet. The placeholder is stored before
        // the request, so a duplicate call before the result arrives does nothing.
        if (uploadResults[compressedSource!!.absolutePath] == null) {
            compressedPaths[originImageSource.absolutePath] = compressedSource.absolutePath
            Log.d(TAG, "上传之后的压缩 图片 ${compressedPaths.toString()}")

            uploadResults[compressedSource.absolutePath] = BaseResp()
            viewModel.uploadImage(compressedSource)
        }

    }
    /**
     * 上传图片文件
     * @param absolutePath 图片路径
     */
    private fun uploadImageFile(absolutePath: String?) {
        if (!TextUtils.isEmpty(absolutePath)) {
            //文件路径
            val sourceFile = File(absolutePath)
            viewModel.uploadImage(sourceFile)
        }
    }
    // Records the image result and retries failures. For example, if the first failure carries
    // uploadCount 1, it is retried at 1 and 2, and stops at 3 with loading hidden.
    private fun handleUploadImageResult(uploadResult: UploadResp) {

        if (uploadResult.isSuccess) {
            uploadResults[uploadResult.originPath] = uploadResult
        } else {
            var oldUploadImageResp = uploadResults[uploadResult.originPath] as? UploadResp
            if (oldUploadImageResp == null) {
                // 添加上传结果
                uploadResults[uploadResult.originPath] = uploadResult
                oldUploadImageResp = uploadResult
            } else {
                // 更新上传结果
                oldUploadImageResp.isSuccess = false
                oldUploadImageResp.uploadCount = oldUploadImageResp.uploadCount + 1
                uploadResults[uploadResult.originPath] = oldUploadImageResp
            }
            if (oldUploadImageResp.uploadCount < 3) {
                // 未满三次则重试上传
                uploadImageFile(uploadResult.originPath)
            } else {
                view.hideLoading()
            }
        }

        // Unlike the video handler, this check runs after failures too. Only UploadResp entries
        // count as done, so a tracked video keeps the note waiting.
        if (publishReq != null) {
            val filteredMap  = uploadResults.filter { !(it.value.isSuccess && it.value is UploadResp && !(it.value as UploadResp).url.isNullOrEmpty()) }
            if (filteredMap.isEmpty()) {
                // 全部上传成功，直接发布
                submitNote()
            }else{
                val failedUploads = filteredMap.filter { (it.value is UploadResp && !(it.value as UploadResp).isSuccess && (it.value as UploadResp).uploadCount >= 3) || (it.value is UploadVideoResp && !(it.value as UploadVideoResp).isSuccess && (it.value as UploadVideoResp).uploadCount >= 3) }
                if (failedUploads.isNotEmpty()) {
                    // The toast appears only when exactly one entry has used up its retries, but
                    // loading is hidden whenever any has.
                    if (failedUploads.values.size == 1) {
                        ToastUtils.showToast("发布笔记失败，请稍后重试")
                    }
                    view.hideLoading()
                }
            }
        }
    }

    fun resetUploads() {
        viewModel.reset()
    }

    // Reports whether leaving would lose edits. The checks are: changed content, a topic added,
    // removed or with a different id, any chosen item with a local path, a different item count
    // from the snapshot, a chosen good missing from the snapshot by productId, or a different
    // goods count. The first match stops the later checks.
    fun hasChanges(content: String): Boolean {
        var longChanged = false
        if (content != this.content) {
            // 新改动过笔记描述
            longChanged = true
        } else {
            if (originalTopic == null) {
                if (topic != null) {
                    longChanged = true
                }
            } else {
                if (topic != null) {
                    if (topic!!.id != originalTopic!!.id) {
                        longChanged = true
                    }
                }

                if (topic == null) {
                    longChanged = true
                }
            }
            if (!longChanged) {
                var hasPic = false
                for (chooseItem in choosePathItems) {
                    if (!TextUtils.isEmpty(chooseItem.path)) hasPic = true
                }

                if (hasPic) {
                    longChanged = true
                }
            }

            if (!longChanged) {
                if (pathItems!!.size != choosePathItems.size) {
                    longChanged = true
                }

                if (!longChanged) {
                    for (chooseItem in chooseGoods) {
                        // A good is new when no snapshot good shares its productId. For example, a
                        // snapshot of [A, B] against a current list of [A] finds nothing missing,
                        // so the size check that follows catches the removal.
                        val checker = goodsList?.filter { goods ->
                            chooseItem.productId == goods.productId
                        }
                        if (checker != null && checker.isEmpty()) {
                            longChanged = true
                            break
                        }
                    }
                }

                if (!longChanged) {
                    if (goodsList!!.size != chooseGoods.size) {
                        longChanged = true
                    }
                }
            }
        }

        return longChanged
    }


    // Sends the publish event with per-good lists kept in the same order as req.ugcGoods. Type
    // codes "1" to "4" map to fixed source labels, and any other code is sent as it is.
    fun reportPublish(req: PublishReq, note_id: String) {
        BuriedPointTracker.reporter.logPublishNote(
            noteId = note_id,
            noteType = req.ugcType.toString(),
            noteTopic = req.topicId,
            productNum = req.ugcGoods.size,
            productIds = req.ugcGoods.map { it.productId }.toMutableList(),
            addTypeList = req.ugcGoods.map { it.add_type }.toMutableList(),
            productSourceList = req.ugcGoods.map { goods ->
                when (goods.type) {
                    "1" -> "天猫"
                    "2" -> "淘宝"
                    "3" -> "京东"
                    "4" -> "心愿"
                    else -> goods.type!!  // 如果都不匹配，返回原值
                }
            }.toMutableList(),
            productPriceList = req.ugcGoods.map { it.price }.toMutableList(),
            productBrandList = req.ugcGoods.map { it.brandName }.toMutableList(),
            productStarList = req.ugcGoods.map { it.isRecommend.toString() }.toMutableList())
    }

    companion object {
        /**
         * Log tag used by every Log.d call in this class.
         */
        val TAG      =      "publish"
    }

}
