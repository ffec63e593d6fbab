/*
 * Opens the app's three Room databases. The main database carries a list of schema migrations, and
 * the photo-location and analyzed-image databases are built with none. Each method has no scope
 * annotation, so every injection builds a new RoomDatabase instance over the same file.
 */
package com.dalsadex.injection

import android.app.Application
import androidx.room.Room
import com.dalsadex.data.LocalAnalyzedImageDatabase
import com.dalsadex.data.LocalDatabase
import com.dalsadex.data.LocalPhotoLocationDatabase
import com.dalsadex.data.migration.MigrationDynamicWallDeco
import com.dalsadex.data.migration.MigrationFixFrameColorAndShippingAddress
import com.dalsadex.data.migration.MigrationLargeBookLayouts
import com.dalsadex.data.migration.MigrationMiniSquareBookLayouts
import com.dalsadex.data.migration.MigrationOriginalSku
import com.dalsadex.data.migration.MigrationProductConfigSku
import com.dalsadex.data.migration.MigrationRemoveInspirationalPoster
import com.dalsadex.data.migration.MigrationRemoveUploadState
import com.dalsadex.data.migration.MigrationSavePhotosSelection
import com.dalsadex.data.migration.MigrationShippingAddressApiId
import dagger.Module
import dagger.Provides

@Module
object StorageConfigModule {

    @Provides
    fun provideLocalDatabase(application: Application): LocalDatabase {
        // Room chooses migrations by the start and end versions each one declares, not by their
        // order in this list. An upgrade with no complete path throws IllegalStateException when
        // the database opens.
        return Room.databaseBuilder(application, LocalDatabase::class.java, "app")
            .addMigrations(
                MigrationOriginalSku(),
                MigrationFixFrameColorAndShippingAddress(),
                MigrationRemoveUploadState(),
                MigrationSavePhotosSelection(),
                MigrationShippingAddressApiId(),
                MigrationLargeBookLayouts(),
                MigrationMiniSquareBookLayouts(),
                MigrationProductConfigSku(application),
                MigrationDynamicWallDeco(),
                MigrationRemoveInspirationalPoster()
            )
            .fallbackToDestructiveMigrationOnDowngrade(true)
            .build()
    }

    @Provides
    fun provideLocalPhotoLocationDatabase(application: Application): LocalPhotoLocationDatabase {
        // With no migrations and no fallback, any version change in this database fails when it
        // opens.
        return Room.databaseBuilder(application, LocalPhotoLocationDatabase::class.java, "photo_location")
            .build()
    }

    @Provides
    fun provideLocalAnalyzedImageDatabase(application: Application): LocalAnalyzedImageDatabase {
        return Room.databaseBuilder(application, LocalAnalyzedImageDatabase::class.java, "local_analyzed_image_database")
            .build()
    }

}
