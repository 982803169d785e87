package com.xj.watermanagement.cn.dagger.module;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Glide框架 读取图片的一个类
 *
 * 这个是去向Glide的RequestManager获取一个请求。
 */
public class GlideRequests extends RequestManager {
  public GlideRequests(
      @NonNull Glide glide,
      @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode) {
    super(glide, lifecycle, treeNode);
  }

  /**
   * 注释内容:
   * 创建你想要的资源类型
   *
   * 配置这个请求的类型要创建的资源。
   *
   * @param <ResourceType> 配置请求。然后一个实现RequestBuilder <ResourceType >
   * @param resourceClass 我们的android框架类例如,
   * {@link android.graphics.Bitmap}, {@link android.graphics.drawable.Drawable}
   * or {@link java.io.File}.
   * @return 一个新的和配置的RequestBuilder的泛型类型
   */
  @NonNull
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(
      @NonNull Class<ResourceType> resourceClass) {
    return new GlideRequest<>(glide, this, resourceClass);
  }

  /**
   * 作用:
   * 请求采取{@link android.graphics.Bitmap}
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  /**
   * 作用:
   * 请求采取{@link com.bumptech.glide.load.resource.gif.GifDrawable}
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  /**
   * 作用:
   * 请求采取{@link android.graphics.drawable.Drawable}或相关抽象类型之一。
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  /**
   * 负载一个模型作为一个Bitmap或Drawable的请求。
   *
   * @param model 一个模型中呈现的内容。
   * @return 一个新的请求。
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Object model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  /**
   * 作用:
   * 返回下载缓存{@link File}的请求。
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.downloadOnly();
  }

  /**
   * 作用:
   * 返回一个请求下载和缓存原始{@link java.io.File}数据。
   *
   * 模型选项:
   *
   *  <ul>
   *  <li> A String url (@see {@link com.bumptech.glide.RequestManager#load(String)})
   *  <li> A String path (@see {@link com.bumptech.glide.RequestManager#load(String)})
   *  </ul>
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> download(@Nullable Object model) {
    return (GlideRequest<File>) super.download(model);
  }

  /**
   * 作用:
   * 返回请求原始加载{@link File}数据缓存的对象。
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  /**
   * 作用:
   * 设置默认RequestOptions；不是GlideOptions时先包装成GlideOptions。
   */
  @Override
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }
}
