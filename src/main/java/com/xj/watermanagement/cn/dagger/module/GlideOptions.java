/*
 * Adds no options or methods of its own; all behaviour comes from RequestOptions.
 */
package com.xj.watermanagement.cn.dagger.module;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide框架 GlideRequests 使用的默认请求选项类型。
 */
public class GlideOptions extends RequestOptions {
  public GlideOptions() {
  }
}
