package template

import androidx.lifecycle.ViewModelProvider

/** Makes the shared view models with their no-argument constructors. */
object TemplateFactoryProducer : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
}
