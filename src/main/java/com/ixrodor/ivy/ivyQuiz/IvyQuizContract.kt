/*
 * Declares an empty nested model interface for the quiz, which IvyQuizModel implements.
 */
package com.ixrodor.ivy.ivyQuiz

interface IvyQuizContract {
    interface Model{
    }
}
