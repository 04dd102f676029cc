/*
 * Models a list-item response as nested data classes: an outer result with a status code and
 * message wraps one feed entry, and that entry embeds its latest comment. Every property has a
 * default, so any level can be built with no arguments, and a constructor call that omits a field
 * gets the default.
 */
package com.brivatec.snowball.net.data

/**
 * code and message default to 0 and an empty string, and data defaults to a fresh Home4ListData,
 * so data is never null.
 */
data class Home4ListResult(
    val code: Int = 0,
    val message: String = "",
    val data: Home4ListData = Home4ListData()
) {
    /**
     * Only id and comment are var, so they can be reassigned in place while other fields change
     * through copy(). article is the only nullable field and defaults to null. Many String
     * defaults are non-empty text or URLs, so an instance built without arguments shows filled-in
     * values rather than blanks.
     */
    data class Home4ListData(
        //id
        var id: Int = 0,
        //类型
        val type: Int = 0,
        //完整内容
        val article: Pub4ArticleData? = null,
        //头像路径
        val head: String = "http://images.demo.example/userheadimg/2A5B1494-2064-49F6-90B7-427D2106B835.png",
        //博客主名称
        val name: String = "大聪明",
        //发表时间
        val time: Long = 1617346203323,
        //是否关注博客主
        val follow: Int = 0,
        //博客主上传的图片地址（视频的图片，文章的图片）
        val imgUrl: String = "http://images.demo.example/feedimg/EC1392FE-6608-44BF-BFDF-C26A6EC768C7.jpg",
        //发表位置
        val location: String = "北京",
        val watchNum: Int = 0,
        val likeNum: Int = 0,
        //当前博客评论数
        val chatNum: Int = 0,
        val like: Int = 0,
        //博客内容
        val content: String = "倾心之作！你们要的全球最好雪场来了……#滑雪星辰#Enjop#Cosone#LDski#Donek#山西八刻#SkimeisterAdamMaxZane#极享国际C倾心之作！你们要的全球最好雪场来了……#滑雪星辰#Enjop#Cosone#LDski#Donek#山西八刻#SkimeisterAdamMaxZane#极享国际C倾心之作！你们要的全球最好雪场来了……#滑雪星辰#Enjop#Cosone#LDski#Donek#山西八刻#SkimeisterAdamMaxZane#极享国际C倾心之作！你们要的全球最好雪场来了……#滑雪星辰#Enjop#Cosone#LDski#Donek#山西八刻#SkimeisterAdamMaxZane#极享国际C",
        val content2: String = "倾心之作！你们要的全球最好雪场来了……#滑雪星辰#Enjop#Cosone#LDski#Donek#山西八刻#SkimeisterAdamMaxZane#极享国际C倾心之作！你们要的全球最好雪场来了……#滑雪星辰#Enjop#Cosone#LDski#Donek#山西八刻#SkimeisterAdamMaxZane#极享国际C",
        //最新评论内容
        var comment: Home4ListCommentData = Home4ListCommentData(),
        //视频名称
        val title: String = "如何滑雪 第14课 高级-上下分离技术 Separation - 副本",
        val vUrl: String = "http://video.demo.example/vod-app-id/d43186dd5285890809816749825/f0.mp4",
        val cover: String = "http://video.demo.example/vod-app-id/d43186dd5285890809816749825/cover.jpeg",
    )

    /**
     * cContent is var while cName is val, so the comment text can be replaced in place but the
     * commenter's name only through copy().
     */
    data class Home4ListCommentData(
        //评论人名字
        val cName: String = "张三",
        //评论内容
        var cContent: String = "天天光着臭脚熏死人还不自知",
    )
}
