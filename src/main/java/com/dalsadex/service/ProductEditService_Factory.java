/*
 * Creates ProductEditService objects, which need no dependencies.
 */
package com.dalsadex.service;

import dagger.internal.Factory;

public final class ProductEditService_Factory implements Factory<ProductEditService> {
  @Override
  public ProductEditService get() {
    return newInstance();
  }

  /**
   * Returns one shared factory held in InstanceHolder, which the JVM creates on first use of that
   * class; get() still builds a new service on every call.
   */
  public static ProductEditService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductEditService newInstance() {
    return new ProductEditService();
  }

  public static final class InstanceHolder {
    static final ProductEditService_Factory INSTANCE = new ProductEditService_Factory();

    private InstanceHolder() {
    }
  }
}
