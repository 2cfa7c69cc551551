/*
 * Retrofit interface that fetches WireItemResponse payloads as RxJava Observables wrapping the
 * full Response, so callers also see status codes and headers, not only the parsed body. Every
 * path parameter uses encoded=true, so slashes in the passed string stay in the URL unescaped and
 * a caller can hand over a whole relative path.
 */
package com.dortevan.reuters.api;

import com.dortevan.reuters.models.WireItemResponse;

import retrofit2.Response;
import retrofit2.http.Path;

public interface WireApi {
  @retrofit2.http.GET("{channel_url}")
  io.reactivex.Observable<Response<WireItemResponse>> fetchChannelItems(@Path(value = "channel_url", encoded=true) String chanID, @retrofit2.http.Query("last_ad") String ad, @retrofit2.http.Query("since") String newer, @retrofit2.http.Query("until") String older);

  @retrofit2.http.GET("{path}")
  io.reactivex.Observable<Response<WireItemResponse>> fetchWireResponse(@Path(value = "path", encoded=true) String topPath);

  @retrofit2.http.GET("{path}")
  io.reactivex.Observable<Response<WireItemResponse>> fetchPathWithFlags(@Path(value = "path", encoded=true) String reqUrl, @retrofit2.http.Query("verflags") String use);

  @retrofit2.http.GET("{url}")
  io.reactivex.Observable<Response<WireItemResponse>> fetchByUrl(@Path(value = "url", encoded = true) String url);

  /**
   * Retrofit leaves out a query parameter whose value is null, so passing null for last_ad or
   * until drops it from the request. count is a primitive int and is always sent.
   */
  @retrofit2.http.GET("{path}")
  io.reactivex.Observable<Response<WireItemResponse>> fetchSearchItems(@Path(value = "path", encoded=true) String url, @retrofit2.http.Query("q") String query, @retrofit2.http.Query("t") String type, @retrofit2.http.Query("last_ad") String ad, @retrofit2.http.Query("until") String offset,
                                           @retrofit2.http.Query("count") int count);
}
