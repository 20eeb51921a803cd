/*
 * Copies quiz answers into serializable containers and sends them through an injected API service,
 * wrapping the response with ApiHelper.toResult. Koin resolves the service lazily under the
 * "IvyApiService" qualifier, so a matching named definition must be registered before saveAnswers
 * first runs.
 */
package com.ixrodor.ivy.ivyQuiz

import android.util.Log
import com.ixrodor.ivy.api.ApiHelper
import com.ixrodor.ivy.api.IvyApiService
import com.ixrodor.ivy.ivyQuiz.helper.IvyAnswerContainerPojo
import com.ixrodor.ivy.ivyQuiz.helper.IvyAnswerPojo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class IvyQuizModel :IvyQuizContract.Model,KoinComponent {
    private val ivyApiService  by inject<IvyApiService>(StringQualifier("IvyApiService"))

    suspend fun saveAnswers(token:String?,result: List<IvyAnswerPojo?>):Any{
           Log.d("saveAnswers",result.toString())

           // Each answer maps to exactly one container, so count and order are kept. A null answer
           // still becomes a container, with every field null.
           val answerList = result.map { answer ->
               IvyAnswerContainerPojo().apply {
                   this.item = answer?.item
                   this.annotation = answer?.annotation
                   this.duration = answer?.duration
                   this.option = answer?.option
                   this.leftApp = answer?.leftApp
               }
           }.toList()

           return ApiHelper.toResult(ivyApiService.saveAnswers(token,true,answerList))
       }
    }
