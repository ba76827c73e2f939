/*
 * Builds share URLs with the common parameters appended, prefixing short paths with
 * EnvConfig.checkEnvName(); createShortUrlBuilder returns the builder so callers can add more.
 */
package app.share

import app.network.EnvConfig

object ShareUrlResolver {

  fun createShortUrlBuilder(urlShort: String): ShareUrlBuilder {
    return ShareUrlBuilder.create(EnvConfig.checkEnvName() + urlShort).addCommonParams()
  }

  fun resolveUrl(url: String): String {
    return ShareUrlBuilder.create(url).addCommonParams().getUrl()
  }

  fun resolveShortUrl(urlShort: String): String {
    return ShareUrlBuilder.create(EnvConfig.checkEnvName() + urlShort).addCommonParams().getUrl()
  }
}
