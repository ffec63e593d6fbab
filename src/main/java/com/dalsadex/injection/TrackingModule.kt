/*
 * Exposes concrete tracking services under their tracker interfaces, so consumers depend only on
 * the interfaces.
 */
package com.dalsadex.injection

import com.dalsadex.service.UserService
import com.dalsadex.tracking.ProductEventTracker
import com.dalsadex.tracking.ProductTrackingService
import com.dalsadex.tracking.UserTracker
import dagger.Module
import dagger.Provides

@Module
class TrackingModule {

    @Provides
    fun provideProductTracker(service: ProductTrackingService): ProductEventTracker {
        // Returns the injected service itself, so both types point to the same object.
        return service
    }

    @Provides
    fun provideUserTracker(service: UserService): UserTracker {
        // UserService must implement UserTracker for this return to compile.
        return service
    }
}
