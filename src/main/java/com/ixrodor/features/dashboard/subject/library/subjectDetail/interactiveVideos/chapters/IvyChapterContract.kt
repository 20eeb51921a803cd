/*
 * Declares how the chapter screen's presenter and view talk to each other. The presenter takes
 * lifecycle calls and topic clicks. The view shows the title and topics, opens the player or
 * download dialog, navigates back and hands over its argument bundle.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters

import android.os.Bundle
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.features.dashboard.subject.library.helper.pojos.TopicPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.ivy.signal.Signal

interface IvyChapterContract {
    interface Presenter : LifeCycle {
        /**
         * The signal arrives with the clicked topic name and is passed on unchanged from the topic
         * adapter.
         */
        fun onTopicClick(topicName: String?, signal: Signal<Boolean>)
    }

    interface View : Listener.Click {

        fun setPresenter(presenter: Presenter)

        fun setTitle(title: String?)

        fun openPlayer(pojo: VideoPojo, videoList: List<VideoPojo>)

        fun navigateBack()

        fun getArgsBundle(): Bundle?

        fun openDownloadDialog(pojo: VideoPojo?, downloadSignal: Signal<Boolean>)

        /**
         * Returns a signal of the com.ixrodor.signal type, not the ivy Signal used by the other
         * methods.
         */
        fun setTopics(list: List<TopicPojo>?): com.ixrodor.signal.Signal<Any>
    }
}
