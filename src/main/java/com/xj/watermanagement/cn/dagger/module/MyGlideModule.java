package com.xj.watermanagement.cn.dagger.module;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide框架 读取图片的一个类
 */
public class MyGlideModule extends AppGlideModule {

}
