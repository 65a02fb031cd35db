package com.quavovo.hsing.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quavovo.hsing.model.PersonalCoverSingleBean
import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel
import app.personal.detail.CoverIndicatorState
import personalinfo.PersonalHeader
import app.personal.detail.PersonalInfoDotIndicatorKt.PersonalInfoDotIndicator
import personalinfo.PersonalNumInfo

/**
 * Header block. A banned user gets no header at all. Otherwise it is a full-width column of
 * header, a gap, the number row, then a spacer and an optional dot indicator.
 */
internal class HeaderContent(
    private val state: State<UserSpaceViewModel.UiState>,
    private val fragment: UserSpaceFragment,
) {

    @Composable
    operator fun invoke() {
        if (!state.value.isBanned) {
            // Outer column: header, numbers and the optional cover indicator
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Handlers are new each pass and read the own-page flag and uid only when tapped.
                PersonalHeader(
                    state.value.medalState,
                    PhotoClickHandler(fragment),
                    WebViewAction(fragment),
                    MedalWallAction(fragment),
                    CopyUidAction(fragment),
                )
                val smallSpace = 5f
                Spacer(Modifier.size(smallSpace.dp))

                // EntryClickHandler keeps the state holder, not a snapshot, so taps see the latest
                // rank flag.
                PersonalNumInfo(state.value.numState, onEntryClick = EntryClickHandler(fragment, state))

                // Remembered: whether more than one cover exists. Keyed on size alone, since the
                // flag depends only on size. Swapping items without changing the count keeps the
                // old value, e.g. 1 cover gives false and 3 give true.
                val coverCount: Int = state.value.coverList.size
                val isMultiCover = remember(coverCount) { state.value.coverList.size > 1 }

                // Remembered: indicator state keyed by cover list and current index. Built from
                // the same state the keys were read from, e.g. index 2 of 4 covers gives
                // CoverIndicatorState(2, 4).
                val coverList: List<PersonalCoverSingleBean> = state.value.coverList
                val currentIndex: Int = state.value.currentIndex
                val indicatorState = remember(coverList, currentIndex) {
                    CoverIndicatorState(state.value.currentIndex, state.value.coverList.size)
                }

                // The gap is 5 when an indicator follows, and it adds 10 below itself. Otherwise
                // the gap is 10, so the header always ends with 10.
                Spacer(Modifier.size(if (isMultiCover) smallSpace.dp else 10f.dp))
                // The inner column is emitted only for two or more covers.
                if (isMultiCover) {
                    // Inner column holding the dot indicator
                    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                        PersonalInfoDotIndicator(indicatorState, currentComposer, 0)
                        Spacer(Modifier.size(10f.dp))
                    }
                }
            }
        }
    }
}
