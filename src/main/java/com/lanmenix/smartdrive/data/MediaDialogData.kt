package com.lanmenix.smartdrive.data

/**
 * 媒体对话框的数据模型（标题/消息/三个按钮文案均可变）。
 */
data class MediaDialogData(
    var id: String,
    var title: String?,
    var message: String?,
    var positive: String?,
    var nagative: String?,
    var medium: String?
)
