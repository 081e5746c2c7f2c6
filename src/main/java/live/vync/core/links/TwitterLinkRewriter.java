/*
 * Maps a status URL on one of six fixed hosts to the same path on fxtwitter.com, and returns null
 * for anything else.
 */
package live.vync.core.links;

import java.net.URI;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public abstract class TwitterLinkRewriter {
   public static final Set<String> twitterHosts = SetsKt.setOf(new String[]{"x.com", "www.x.com", "mobile.x.com", "twitter.com", "www.twitter.com", "mobile.twitter.com"});

   /**
    * Returns an fxtwitter.com URL for a Twitter/X status URL, or null if it shouldn't be rewritten.
    *
    * `https://x.com/user/status/123` → `https://fxtwitter.com/user/status/123`
   */
   public static String rewriteTwitterUrl(String url) {
      java.net.URI uri;
      try {
         // Any parse failure, a null url included, leaves uri null, so the method returns null
         // instead of throwing.
         uri = new URI(url);
      } catch (Throwable e) {
         uri = null;
      }

      if (uri != null) {
         String rawHost = uri.getHost();
         if (rawHost != null) {
            // The host is lowercased with Locale.ROOT, so X.COM matches. The set holds exact
            // hosts, so another subdomain such as m.x.com is rejected.
            String host = rawHost.toLowerCase(Locale.ROOT);
            if (host != null && twitterHosts.contains(host)) {
               String rawPath = uri.getRawPath();
               if (rawPath != null && rawPath.contains("/status/")) {
                  // Only the raw path is kept: the query and fragment are dropped, and
                  // percent-encoding is preserved.
                  return "https://fxtwitter.com" + rawPath;
               }
            }
         }
      }

      return null;
   }
}
