package it.lanvelor.brcgasequipment.utility;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * When you add the annotation @GlideModule, Annotation Processor generates
 * GlideApp class that includes all of your application's options and integration libraries.
 * Then you can use GlideApp instead of Glide in all of your code.
 */

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {



}
