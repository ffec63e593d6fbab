package com.dalsadex.injection

/**
 * Qualifier names for the sets that ConfigModule provides, shared by the modules and the component.
 */
object Injectors {
    object Named {
        const val TRACKERS = "AnalyticTrackers"
        const val CART_PROVIDERS = "CartProviders"
    }
}
