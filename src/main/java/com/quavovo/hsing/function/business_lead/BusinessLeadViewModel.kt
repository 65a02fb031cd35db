package com.quavovo.hsing.function.business_lead

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import business.lead.repo.BusinessLeadRepository
import com.quavovo.hsing.function.business_lead.model.IBusinessLead

/**
 * The leads of the main pages, one per scene slot of the repository: the recommend page shows
 * scene 1, the live page scene 3 and the song library scene 4.
 */
class BusinessLeadViewModel(private val repository: BusinessLeadRepository) : ViewModel() {

    val recommendLead: LiveData<IBusinessLead?> = repository.worksLeadFlow.asLiveData()

    val liveLead: LiveData<IBusinessLead?> = repository.ktvLeadFlow.asLiveData()

    val songLibLead: LiveData<IBusinessLead?> = repository.familyLeadFlow.asLiveData()

    /** The live page's own lead bar follows the live slot. */
    fun getLeadData(): LiveData<IBusinessLead?> = liveLead

    fun loadLeads() {
        repository.loadBusinessLeadSetting(viewModelScope)
    }

    fun loadLead() {
        repository.refreshLiveLead(viewModelScope)
    }

    fun reportShow(scene: Int, type: Int) {
        repository.consume(scene, type)
    }
}
