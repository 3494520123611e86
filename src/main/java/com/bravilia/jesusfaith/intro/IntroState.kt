/*
 * Render results for the fragment; ShowData carries the stored entity, which may be null.
 */
package com.bravilia.jesusfaith.intro

import com.bravilia.core.room.study.entity.IntroEntity

sealed class IntroState {
    object SaveInfo : IntroState()
    object DataSaved : IntroState()
    class ShowData(var introEntity: IntroEntity?) : IntroState()
}
