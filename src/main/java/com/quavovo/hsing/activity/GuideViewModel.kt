/*
 * Merges login config, last login type and the logout flag into one UiState for the guide screen.
 * While the logout flag is true the config is dropped but the last type is kept. The state starts
 * as UiState() with a null config and -1. It keeps collecting for 5 seconds after the last
 * subscriber leaves.
 */
package com.quavovo.hsing.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavovo.hsing.model.LoginConfigBean
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import aj.LoginRepository
import ui.GiftRepository

class GuideViewModel(private val repo: LoginRepository, giftRepo: GiftRepository) : ViewModel() {

    fun getLoginHint(): String = repo.getLoginHint()

    fun isLoginTypeAvailable(type: Int): Boolean = repo.isLoginTypeAvailable(type)

    val uiStateFlow: StateFlow<UiState> = combine(
        repo.getLoginConfigFlow(),
        repo.getLastLoginTypeFlow(),
        giftRepo.getLogoutStateFlow()
    ) { loginConfig, lastType, isLogout ->
        if (isLogout) {
            UiState(loginConfigBean = null, lastLoginType = lastType)
        } else {
            UiState(loginConfigBean = loginConfig, lastLoginType = lastType)
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState())

    fun updateLastLoginType(type: Int) {
        // The save runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            repo.saveLastLoginType(type)
        }
    }

    data class UiState(
        val loginConfigBean: LoginConfigBean? = null,
        val lastLoginType: Int = -1,
    )
}
