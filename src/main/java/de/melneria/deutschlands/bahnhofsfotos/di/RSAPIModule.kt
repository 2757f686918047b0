/*
 * Supplies the app's single RSAPIClient. It is built from PreferencesService, the client id
 * resource and a redirect URI joined as scheme, "://" and host from string resources.
 */
package de.melneria.deutschlands.bahnhofsfotos.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.melneria.deutschlands.bahnhofsfotos.R
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class RSAPIModule {
    /** The client logs in as this app; the login's redirect comes back into MyDataActivity. */
    @Provides
    @Singleton
    fun provideRSAPIClient(
        @ApplicationContext context: Context,
        preferencesService: PreferencesService,
    ): RSAPIClient = RSAPIClient(
        preferencesService,
        context.getString(R.string.rsapiClientId),
        context.getString(R.string.rsapiRedirectScheme) + "://" + context.getString(R.string.rsapiRedirectHost),
    )
}
