package purchasemodel

import androidx.lifecycle.ViewModel

/** The remove-ads screen's view model; prices come from BillingManager. */
class RemoveAdsViewModel : ViewModel()
