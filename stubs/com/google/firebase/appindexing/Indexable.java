// Stand-in for Firebase App Indexing's Indexable: a page description built for the index.
package com.google.firebase.appindexing;

public interface Indexable {

    class Builder {
        private String name, url, image, description;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Indexable build() {
            return new Indexable() { };
        }
    }
}
