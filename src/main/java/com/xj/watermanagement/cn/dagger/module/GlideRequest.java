/*
 * Typed RequestBuilder that passes its Glide, RequestManager and result class straight to the
 * superclass and adds no behaviour.
 */
package com.xj.watermanagement.cn.dagger.module;

import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Glide框架 GlideRequests 创建的请求类型。
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
  /**
   * Package-private, so only code in this package can create one.
   */
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass) {
    super(glide, requestManager, transcodeClass);
  }
}
