/*
 * Supplies the profile tab with user data from PropertiesService and with links built from string
 * resource templates. Login state comes from a non-empty stored email, and the referral code and
 * credit state are available only when logged in. Both links are built by MapFormat.formatWithMap,
 * which fills named arguments into a template resource. Each getter reads current values on every
 * access, but firstName is read once at construction.
 */
package com.altetec.polagram.mvvm.viewmodels

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import com.altetec.polagram.R
import com.altetec.polagram.domain.ReferralCode
import com.altetec.polagram.service.PricesService
import com.altetec.polagram.service.PropertiesService
import com.altetec.polagram.service.UserService
import com.altetec.polagram.util.MapFormat

class HomeProfileTabViewModel(application: Application) : AndroidViewModel(application) {
    private var context: Context = getApplication<Application>().applicationContext
    private var propertiesService: PropertiesService = PropertiesService.getInstance(context)
    /**
     * Captured once when the view model is created, so later name changes are not reflected; a
     * missing name becomes an empty string.
     */
    var firstName: String = PropertiesService.getInstance(context).getFirstName() ?: ""

    val isLogged: Boolean
        get() {
            val email = propertiesService.getEmail()
            // A null or empty email means logged out.
            return email?.isNotEmpty() ?: false
        }

    val referralCode: ReferralCode?
        get() {
            if (isLogged) {
                // Returns whatever value UserService's LiveData currently holds, which can be null
                // even when logged in.
                return UserService.getReferralCodeLiveData().value
            }
            return null
        }


    val hasCredits: Boolean
        get() = referralCode != null && referralCode!!.totalPot > 0.0

    val infoLink: String
        get() {
            val arguments = HashMap<String, String>()
            arguments["language"] = context.getString(R.string.locale_language)
            arguments["currency"] = PricesService.getCurrency()
            return MapFormat.formatWithMap(
                context.getString(R.string.credits_info_url),
                arguments
            )
        }

    val lalaGameLink: String
        get() {
            val arguments = HashMap<String, String>()
            // The email and last order id are percent-encoded with Uri.encode before substitution,
            // while the locale goes in as it is.
            arguments["email"] =
                Uri.encode(PropertiesService.getInstance(context).getEmail())
            arguments["order_id"] =
                Uri.encode(PropertiesService.getInstance(context).getLastOrderId())
            arguments["locale"] = context.getString(R.string.locale_language)
            return MapFormat.formatWithMap(
                context.getString(R.string.inthebox_url),
                arguments
            )
        }
}
