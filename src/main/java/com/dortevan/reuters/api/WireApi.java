package com.dortevan.reuters.api;

import com.dortevan.reuters.models.WireItemResponse;
import com.dortevan.reuters.models.WireResponse;

import retrofit2.Response;
import retrofit2.http.Path;

/**
 * Every path uses encoded = true, so the value is inserted as given: slashes stay as separators
 * and callers must pass text that is already percent-encoded.
 */
public interface WireApi {
  @retrofit2.http.e("{channel_url}")
  io.reactivex.b0<Response<WireItemResponse>> fetchChannelItems(@Path(value = "channel_url", encoded=true) String chanID, @retrofit2.http.q("last_ad") String ad, @retrofit2.http.q("since") String newer, @retrofit2.http.q("until") String older);

  @retrofit2.http.e("{path}")
  io.reactivex.b0<Response<WireResponse>> fetchWireResponse(@Path(value = "path", encoded=true) String topPath);

  @retrofit2.http.e("{path}")
  io.reactivex.b0<Response<WireItemResponse>> fetchPathWithFlags(@Path(value = "path", encoded=true) String reqUrl, @retrofit2.http.q("verflags") String use);

  @retrofit2.http.e("{url}")
  io.reactivex.b0<Response<WireItemResponse>> fetchByUrl(@Path(value = "url", encoded = true) String url);

  /**
   * count is a primitive int, so it always carries a value, unlike the String arguments, which can
   * be null.
   */
  @retrofit2.http.e("{path}")
  io.reactivex.b0<Response<WireItemResponse>> fetchSearchItems(@Path(value = "path", encoded=true) String url, @retrofit2.http.q("q") String query, @retrofit2.http.q("t") String type, @retrofit2.http.q("last_ad") String ad, @retrofit2.http.q("until") String offset,
                                           @retrofit2.http.q("count") int count);
}
