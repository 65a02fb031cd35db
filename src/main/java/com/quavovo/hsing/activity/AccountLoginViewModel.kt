package com.quavovo.hsing.activity

import aj.LoginRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The phone and uid login screen's state: which way the user is logging in. */
class AccountLoginViewModel(private val repository: LoginRepository) : ViewModel() {

    /** Records the login type being tried (3 phone and password, 4 uid) as the last one used. */
    fun setLoginStep(step: Int) {
        viewModelScope.launch {
            repository.saveLastLoginType(step)
        }
    }
}
