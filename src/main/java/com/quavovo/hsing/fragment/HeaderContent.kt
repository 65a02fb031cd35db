package com.quavovo.hsing.fragment

import androidx.compose.ui.platform.v0_2
import c1.h_2
import com.quavovo.hsing.model.PersonalCoverSingleBean
import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel
import i0.b_2
import i0.o
import i0.r0_2
import i0.u0_2
import app.personal.detail.CoverIndicatorState
import personalinfo.PersonalHeader
import app.personal.detail.PersonalInfoDotIndicatorKt.PersonalInfoDotIndicator
import personalinfo.PersonalNumInfo
import r0.f2_2
import r0.i_2
import r0.k2_2
import r0.k_2
import r0.m_2
import r0.o1_2
import v1.s_2
import x1.f_2

/**
 * Header block. A banned user gets no header at all. Otherwise it is a full-width column of
 * header, a gap, the number row, then a spacer and an optional dot indicator.
 */
internal class HeaderContent(
    private val state: f2_2<UserSpaceViewModel.UiState>,
    private val fragment: UserSpaceFragment,
) : (k_2, Int) -> Unit {

    override fun invoke(composer: k_2, composition: Int) {
        // Skip when nothing changed and recomposition may be skipped
        if ((composition and 0xb) == 2 && composer.i()) {
            composer.H()
        } else {
            if (m_2.O()) {
                m_2.Z(
                    -1761075974, composition, -1,
                    "com.quavovo.hsing.fragment.UserSpaceFragment.init.<anonymous>.<anonymous>.<anonymous> (UserSpaceFragment.kt:598)"
                )
            }
            // The trace end check after this block still runs for banned users.
            if (!state.value.isBanned) {
                val modifierCompanion = h_2.d0_3
                val columnModifier = r0_2.m(modifierCompanion, 0.0f, 1, null)
                // Outer column: header, numbers and the optional cover indicator
                composer.y(-483455358)
                val arrangement = b_2.a
                val verticalArrangement = arrangement.g()
                val alignment = c1.b_2.a
                val measurePolicy = o.a(verticalArrangement, alignment.i(), composer, 0)
                composer.y(-1323940314)
                val density = composer.O(v0_2.c())
                val layoutDirection = composer.O(v0_2.f())
                val viewConfiguration = composer.O(v0_2.h())
                val nodeCompanion = f_2.t0
                val factory = nodeCompanion.a()
                val materializer = s_2.b(columnModifier)
                if (composer.j() !is r0.f_2<*>) {
                    i_2.b()
                }
                composer.E()
                if (composer.f()) {
                    composer.u(factory)
                } else {
                    composer.q()
                }
                composer.F()
                val updater = k2_2.a(composer)
                k2_2.c(updater, measurePolicy, nodeCompanion.d())
                k2_2.c(updater, density, nodeCompanion.b())
                k2_2.c(updater, layoutDirection, nodeCompanion.c())
                k2_2.c(updater, viewConfiguration, nodeCompanion.f())
                composer.c()
                materializer.e0(o1_2.a(o1_2.b(composer)), composer, 0)
                composer.y(2058660585)
                composer.y(-1163856341)

                // Handlers are new each pass and read visitor mode and uid only when tapped.
                PersonalHeader(
                    state.value.medalState,
                    PhotoClickHandler(fragment),
                    WebViewAction(fragment),
                    MedalWallAction(fragment),
                    CopyUidAction(fragment),
                    composer,
                    0,
                    0,
                )
                val smallSpace = 5f
                u0_2.a(r0_2.n(modifierCompanion, p2.h_2.n(smallSpace)), composer, 6)

                // EntryClickHandler keeps the state holder, not a snapshot, so taps see the latest
                // rank flag.
                PersonalNumInfo(state.value.numState, null, EntryClickHandler(fragment, state), composer, 0, 2)

                // Remembered: whether more than one cover exists
                val coverCount: Int? = state.value.coverList.size
                composer.y(1157296644)
                // Keyed on size alone, since the flag depends only on size. Swapping items without
                // changing the count keeps the old value, e.g. 1 cover gives false and 3 give
                // true.
                val countChanged = composer.P(coverCount)
                var multiCover = composer.z()
                if (countChanged || multiCover == k_2.a.a()) {
                    multiCover = state.value.coverList.size > 1
                    composer.r(multiCover)
                }
                composer.N()
                val isMultiCover = multiCover as Boolean

                // Remembered: indicator state keyed by cover list and current index
                val coverList: List<PersonalCoverSingleBean> = state.value.coverList
                val currentIndex: Int? = state.value.currentIndex
                composer.y(511388516)
                // `or` rather than `||`, so both key checks run on every pass even when the list
                // already changed.
                val keysChanged = composer.P(coverList) or composer.P(currentIndex)
                var rememberedIndicator = composer.z()
                if (keysChanged || rememberedIndicator == k_2.a.a()) {
                    // Built from the same state the keys were read from, e.g. index 2 of 4 covers
                    // gives CoverIndicatorState(2, 4).
                    rememberedIndicator = CoverIndicatorState(state.value.currentIndex, state.value.coverList.size)
                    composer.r(rememberedIndicator)
                }
                composer.N()
                val indicatorState = rememberedIndicator as CoverIndicatorState

                // The gap is 5 when an indicator follows, and it adds 10 below itself. Otherwise
                // the gap is 10, so the header always ends with 10.
                u0_2.a(
                    r0_2.q(modifierCompanion, if (isMultiCover) p2.h_2.n(smallSpace) else p2.h_2.n(10f)),
                    composer,
                    0,
                )
                // The inner column is emitted only for two or more covers. Its opening and closing
                // calls both sit inside this branch, so single-cover passes stay balanced.
                if (isMultiCover) {
                    val indicatorModifier = r0_2.m(modifierCompanion, 0.0f, 1, null)
                    val horizontalAlignment = alignment.e()
                    // Inner column holding the dot indicator
                    composer.y(-483455358)
                    val indicatorMeasurePolicy = o.a(arrangement.g(), horizontalAlignment, composer, 48)
                    composer.y(-1323940314)
                    val indicatorDensity = composer.O(v0_2.c())
                    val indicatorLayoutDirection = composer.O(v0_2.f())
                    val indicatorViewConfiguration = composer.O(v0_2.h())
                    val indicatorFactory = nodeCompanion.a()
                    val indicatorMaterializer = s_2.b(indicatorModifier)
                    if (composer.j() !is r0.f_2<*>) {
                        i_2.b()
                    }
                    composer.E()
                    if (composer.f()) {
                        composer.u(indicatorFactory)
                    } else {
                        composer.q()
                    }
                    composer.F()
                    val indicatorUpdater = k2_2.a(composer)
                    k2_2.c(indicatorUpdater, indicatorMeasurePolicy, nodeCompanion.d())
                    k2_2.c(indicatorUpdater, indicatorDensity, nodeCompanion.b())
                    k2_2.c(indicatorUpdater, indicatorLayoutDirection, nodeCompanion.c())
                    k2_2.c(indicatorUpdater, indicatorViewConfiguration, nodeCompanion.f())
                    composer.c()
                    indicatorMaterializer.e0(o1_2.a(o1_2.b(composer)), composer, 0)
                    composer.y(2058660585)
                    composer.y(-1163856341)
                    PersonalInfoDotIndicator(indicatorState, composer, 0)
                    u0_2.a(r0_2.q(modifierCompanion, p2.h_2.n(10f)), composer, 6)
                    composer.N()
                    composer.N()
                    composer.s()
                    composer.N()
                    composer.N()
                }
                // These closing calls match the outer column's opening sequence and must stay
                // after the indicator branch.
                composer.N()
                composer.N()
                composer.s()
                composer.N()
                composer.N()
            }
            if (m_2.O()) {
                m_2.Y()
            }
        }
    }
}
