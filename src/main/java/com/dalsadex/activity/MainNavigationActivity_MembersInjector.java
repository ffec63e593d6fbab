/*
 * Fills a MainNavigationActivity's properties and cart services. injectMembers asks each stored
 * provider once per call and passes the results to the static setters. Those setters take the base
 * type, so any subclass instance can be passed to them.
 */
package com.dalsadex.activity;

import com.dalsadex.service.CartService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the two services every main-navigation screen reads. Subclass injectors call these static
 * setters for the inherited fields.
 */
public final class MainNavigationActivity_MembersInjector implements MembersInjector<MainNavigationActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private MainNavigationActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider, Provider<CartService> cartServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.cartServiceProvider = cartServiceProvider;
  }

  @Override
  public void injectMembers(MainNavigationActivity instance) {
    // Properties before cart; a throwing get() leaves the cart field unset for this call.
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectCartService(instance, cartServiceProvider.get());
  }

  public static MembersInjector<MainNavigationActivity> create(Provider<PropertiesService> propertiesServiceProvider, Provider<CartService> cartServiceProvider) {
    return new MainNavigationActivity_MembersInjector(propertiesServiceProvider, cartServiceProvider);
  }

  /**
   * Writes the field with no null check; renaming it or making it private breaks every injector
   * that calls this.
   */
  public static void injectPropertiesService(MainNavigationActivity instance, PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectCartService(MainNavigationActivity instance, CartService cartService) {
    instance.cartService = cartService;
  }
}
