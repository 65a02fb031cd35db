package com.quavovo.hsing.room.shared.newuser

import androidx.lifecycle.ViewModel
import app.newuser.NewUserRepository

/** The new-user dialog's view model, over its own repository. */
class NewUserViewModel(private val repository: NewUserRepository) : ViewModel()
