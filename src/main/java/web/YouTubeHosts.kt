package web

/** Whether [host] (lower case) is YouTube's own site or its no-cookie embed site, or one of their subdomains. */
fun isYouTubeHost(host: String): Boolean =
    host == "youtube.com" || host.endsWith(".youtube.com") ||
        host == "youtube-nocookie.com" || host.endsWith(".youtube-nocookie.com")
