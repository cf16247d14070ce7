package com.lanmenix.smartdrive.data

/**
 * Category keys as plain strings, each distinct. VOICE_ASSISTANT and SMART_SERVICE use snake_case,
 * unlike the single-word keys.
 */
object CertifiedAppCategoryName {
    const val EDUCATION = "education" //教育
    const val FINANCIAL = "financial" //理财金融
    const val GAME = "game" //游戏
    const val IM = "im"   //即时通讯
    const val LIFE = "life"  //生活服务
    const val SHOPPING = "shopping" //购物消费
    const val VIDEO = "video"   //视频直播
    const val MEDIA = "media"     //音乐电台
    const val HEALTHY = "healthy"   //医疗健康
    const val MEETING = "meeting"   //会议
    const val TRAVEL = "travel"     //旅游定位
    const val NEWS = "news"     //读书资讯
    const val OFFICE = "office" //办公
    const val MAP = "map"   //地图导航
    const val TOOL = "tool"  //工具
    const val OTHER = "other"      //其它
    const val VOICE_ASSISTANT = "voice_assistant"      //语音助手
    const val SMART_SERVICE = "smart_service"      //微智服务
    const val SYSTEM = "system"     //系统服务
}
